package app.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.evbetec.gpie.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base for RecyclerView rows built from a data binding. Subclasses bind one item of type T per
 * call to bindItem.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
    }

    // Formats a duration in seconds as HH:MM:SS, or MM:SS when under an hour, and emits it.
    public static final void emitFormattedTime(long totalSeconds, ObservableEmitter<String> emitter) {
        // Example: 3725 gives hours 1, minutes 2, seconds 5, so "01:02:05". 125 gives 0 hours and
        // prints "02:05".
        int hours = ((int) totalSeconds) / 3600;
        int remainder = ((int) totalSeconds) % 3600;
        int minutes = remainder / 60;
        int seconds = remainder % 60;
        emitter.onNext(hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds));
    }

    public static final void applyText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Each subclass fills its row from one item of type T.
     */
    public abstract void bindItem(T item, int position);

    /**
     * The return values of the options calls and the load chain are dropped, which is why
     * CheckResult is suppressed.
     */
    @SuppressLint({"CheckResult"})
    public void loadThumbnail(AppCompatImageView appCompatImageView, String url, RequestManager requestManager) {
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.centerCrop();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.ic_mtn_thumb);
        requestManager.load(url).apply(options).into(appCompatImageView);
    }

    /**
     * The duration formatting of the item bound last. A rebind disposes it, so a late answer for
     * the previous item cannot set the text of the new one.
     */
    public Disposable durationFormat;

    /**
     * The formatted string reaches textView through applyText.
     */
    public final void bindDuration(long totalSeconds, TextView textView) {
        if (durationFormat != null) durationFormat.dispose();
        durationFormat = Observable.<String>create(emitter -> emitFormattedTime(totalSeconds, emitter)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> applyText(textView, value));
    }
}
