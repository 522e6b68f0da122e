/*
 * An AppCompatActivity subclass that adds no behavior of its own.
 */
package debugtools;

public abstract class DebugBaseActivity extends androidx.appcompat.app.AppCompatActivity
{
}
