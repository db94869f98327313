package app.ads;

import b.l.k_2;

/**
 * Its only member is liveData, which is created at construction and never reassigned.
 */
public final class IntHolder {
    public final k_2<Integer> liveData = new k_2<>();
}
