package androidx.databinding;

/**
 * The component interface that the data-binding processor generates for the app. The app's
 * binding adapters are static, so it declares no getters.
 */
public interface DataBindingComponent {
}
