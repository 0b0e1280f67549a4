package androidx.databinding;

/**
 * The binding component the data binding compiler writes into every app that uses data binding
 * (the library names it but does not ship it). The app declares no instance binding adapters, so it
 * has no getters.
 */
public interface DataBindingComponent {
}
