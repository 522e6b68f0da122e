/*
 * Mutable result holder that ConceptLoader fills with a concept's parametric flag, its note key
 * and the median.
 */
package app.history.ui;

public final class ParametricState {

  public boolean ready;
  public boolean parametric;
  public String parametricNoteKey;
  public double average;
}
