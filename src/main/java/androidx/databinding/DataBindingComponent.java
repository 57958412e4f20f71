package androidx.databinding;

/**
 * The app's binding adapters component; the app has no custom adapters.
 */
public interface DataBindingComponent {
}
