package androidx.databinding;

/**
 * The app's binding component. Its binding adapters are all static, so it declares no getters;
 * bindings pass it on as the library expects.
 */
public interface DataBindingComponent {
}
