// Stands in for the class the data binding compiler generates (the app supplies no binding adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
