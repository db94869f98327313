// Written by hand in place of the interface the data binding compiler generates (the app supplies no binding adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
