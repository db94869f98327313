package app.ads;

import androidx.databinding.ObservableField;

/**
 * Its only member is visibility, which is created at construction and never reassigned.
 */
public final class IntHolder {
    public final ObservableField<Integer> visibility = new ObservableField<>();
}
