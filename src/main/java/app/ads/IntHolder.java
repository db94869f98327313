package app.ads;

import androidx.databinding.ObservableField;

/**
 * Its only member is liveData, which is created at construction and never reassigned.
 */
public final class IntHolder {
    public final ObservableField<Integer> liveData = new ObservableField<>();
}
