package app.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.i_2;
import c.b.a.m.u.k_2;
import c.b.a.m.w.c.l_2;

import com.evbetec.gpie.R;

import f.a.e_2;
import f.a.o.b.a;
import f.a.o.e.c.b_2;

import h.l.b.f_2;

import java.util.Arrays;

/**
 * Base for RecyclerView rows built from a data binding. Subclasses bind one item of type T per
 * call to bindItem.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.a0 {
    public BaseViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.j);
        f_2.e(viewDataBinding, "binding");
        String simpleName = getClass().getSimpleName();
        f_2.d(simpleName, "javaClass.simpleName");
    }

    // Formats a duration in seconds as HH:MM:SS, or MM:SS when under an hour, and emits it.
    public static final void emitFormattedTime(long totalSeconds, f.a.f_2 emitter) {
        f_2.e(emitter, "emitter");
        // Example: 3725 gives hours 1, minutes 2, seconds 5, so "01:02:05". 125 gives 0 hours and
        // prints "02:05".
        int hours = ((int) totalSeconds) / 3600;
        int remainder = ((int) totalSeconds) % 3600;
        int minutes = remainder / 60;
        int seconds = remainder % 60;
        String format = hours > 0 ? String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}, 3)) : String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2));
        f_2.d(format, "java.lang.String.format(format, *args)");
        ((b_2.a) emitter).c(format);
    }

    public static final void applyText(TextView textView, String str) {
        f_2.e(textView, "$textView");
        textView.setText(str);
    }

    /**
     * Each subclass fills its row from one item of type T.
     */
    public abstract void bindItem(T t, int i);

    /**
     * The return values of the options calls and the load chain are dropped, which is why
     * CheckResult is suppressed.
     */
    @SuppressLint({"CheckResult"})
    public void loadThumbnail(AppCompatImageView appCompatImageView, String str, i_2 requestManager) {
        f_2.e(appCompatImageView, "imageView");
        f_2.e(str, "url");
        f_2.e(requestManager, "requestManager");
        c.b.a.q.a<c.b.a.q.e_2> options = new c.b.a.q.e_2();
        options.o(l_2.c_4, new c.b.a.m.w.c.i_2());
        options.d(k_2.a_4);
        options.h(R.drawable.ic_mtn_thumb);
        requestManager.k(str).a(options).v(appCompatImageView);
    }

    /**
     * The formatted string reaches textView through applyText. The chain's result is discarded,
     * which the suppression covers.
     */
    @SuppressLint({"CheckResult"})
    public final void bindDuration(long j, TextView textView) {
        f_2.e(textView, "textView");
        e_2.a(emitter -> emitFormattedTime(j, emitter)).g(f.a.q.a.a_4).c(f.a.k.a.a.a())
                .d(value -> applyText(textView, (String) value), a.d, a.b, a.c_4);
    }
}
