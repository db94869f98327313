/*
 * Shows a list of good words. On view creation it builds a loader and sets it as the layout's view
 * model, wires up a recycler adapter whose item clicks open a detail fragment, and starts loading
 * words away from the main thread. Loaded words are handed back to that loader on the main thread.
 */
package app.ui.goodwords;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.evbetec.gpie.R;
import app.common.BaseFragment;
import app.ui.adapter.ContentAdapter;
import app.player.GoodwordsDetailFragment;
import app.main.control.GoodWordsLoader;
import app.databinding2.ResultListBinding;
import app.ui.listener.OnGoodWordsClickListener;
import app.model.GoodWordsModel;
import app.media.player.control.PlaybackCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class GoodWordsFragment extends BaseFragment  {
    public  final static GoodWordsFragment NULL_INSTANCE= null;
    public final static GoodWordsFragment INSTANCE= new GoodWordsFragment();
    public ResultListBinding binding;
    public final ResultListBinding getBinding(){
        return this.binding;
    }

    public GoodWordsLoader viewModel;
    public ContentAdapter<Object> adapter;

    /**
     * Puts the clicked model's title and contents into the arguments under param1 and param2, then
     * asks the host returned by getFragmentInteraction to show a new GoodwordsDetailFragment with
     * them.
     */
    public final OnGoodWordsClickListener wordListener = new OnGoodWordsClickListener() {
        @Override
        public void onItemSelect(  final int position     , final GoodWordsModel model) {

            final PlaybackCallback fragmentInteraction = getFragmentInteraction();
            final String title = model.title;
            final String contents = model.contents;
            Fragment fragment = new GoodwordsDetailFragment();
            Bundle bundle = new Bundle() ;
            bundle.putString( "param1",title);
            bundle.putString("param2",contents);
            fragment.setArguments(bundle);
            fragmentInteraction.showFragment(fragment);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        GoodWordsLoader viewModel = new GoodWordsLoader();
        this.viewModel = viewModel;
        // attachToRoot is false because the fragment manager adds the returned root view to
        // container itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_goodwords, container, false);
        getBinding().setViewModel(viewModel);
        getBinding().setPresenter(this);
        Context context = requireActivity().getApplicationContext();
        this.adapter = new ContentAdapter<>(context,6,this.wordListener);
        this.adapter.setRequestManager(Glide.with(requireActivity().getApplicationContext()));
        // Stable IDs let the RecyclerView keep item views across updates, which requires the
        // adapter to give each item a unique ID that stays constant.
        this.adapter.setHasStableIds(true);
        getBinding().recyclerView .setHasFixedSize(true);
        getBinding().recyclerView.setAdapter(this.adapter);
        // The loader is captured in a local so the callback adds words to the loader from this
        // call, even if a later onCreateView replaces the field.
        GoodWordsLoader loader = this.viewModel;
        // loadWords runs on the computation scheduler, and observeOn moves delivery so that
        // addWords runs on the main thread.
        Observable.create(GoodWordsLoader::loadWords).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                words -> loader.addWords(words));
        return getBinding().getRoot();
    }
}
