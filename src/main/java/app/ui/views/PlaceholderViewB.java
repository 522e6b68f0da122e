package app.ui.views;

import O.E_2;

/**
 * Declares nothing of its own; every member comes from E_2, and final forbids subclasses.
 */
public final class PlaceholderViewB extends E_2 { }
