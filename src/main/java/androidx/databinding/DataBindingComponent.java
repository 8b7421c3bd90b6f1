package androidx.databinding;

/**
 * The data-binding compiler's class for this app (the generated code is not in the tree): the app
 * declares no binding adapters, so the component has no members.
 */
public interface DataBindingComponent {
}
