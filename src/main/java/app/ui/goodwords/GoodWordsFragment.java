package app.ui.goodwords;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import b.n.d.m_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evbetec.gpie.R;
import app.common.BaseFragment;
import app.ui.adapter.ContentAdapter;
import app.player.GoodwordsDetailFragment;
import app.main.control.GoodWordsLoader;
import app.databinding2.ResultListBinding;
import app.ui.listener.OnGoodWordsClickListener;
import app.main.core.model.WordItem;
import app.main.core.ui.FragmentInteraction;

import h.l.b.f_2;

import java.util.ArrayList;

public final class GoodWordsFragment extends BaseFragment  {
    public  final static GoodWordsFragment NULL_INSTANCE= null;
    /**
     * Created eagerly when the class loads. NULL_INSTANCE above is always null.
     */
    public final static GoodWordsFragment INSTANCE= new GoodWordsFragment();
    public ResultListBinding binding;
    public final ResultListBinding getBinding(){
        return this.binding;
    }

    public GoodWordsLoader viewModel;
    public ContentAdapter<Object> adapter;

    public final OnGoodWordsClickListener wordListener = new OnGoodWordsClickListener() {
        @Override
        public void onItemSelect(  final int position     , final WordItem model) {
            f_2.e(model, "model");

            final FragmentInteraction fragmentInteraction = getFragmentInteraction();
            final String param1 = model.title;
            final String param2 = model.content;
            f_2.e(param1, "param1");
            f_2.e(param2, "param2");
            m_2 fragment = new GoodwordsDetailFragment();
            Bundle bundle = new Bundle() ;
            bundle.putString( "param1",param1);
            bundle.putString("param2",param2);
            fragment.x0(bundle);
            fragmentInteraction.setFragmentManager(fragment);
        }
    };

    @Override
    public View T(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        f_2.e(inflater, "inflater");

        // Each call makes a fresh loader and replaces any earlier one, so words loaded before are
        // not carried over.
        GoodWordsLoader viewModel = new GoodWordsLoader();
        f_2.e(viewModel, "<set-?>");
        this.viewModel = viewModel;
        // attachToRoot is false, so the caller adds the returned root view to container.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_goodwords, container, false);
        f_2.d(binding, "inflate(inflater, R.layout.fragment_goodwords, container, false)");
        ResultListBinding binding1 = (ResultListBinding) binding;
        f_2.e(binding1, "<set-?>");
        this.binding = binding1;
        getBinding().setViewModel(viewModel);
        getBinding().setPresenter(this);
        // With the application context, the adapter and Glide do not hold the activity, and Glide
        // requests follow the application lifecycle instead of this fragment's.
        Context context = r0().getApplicationContext();
        f_2.d(context, "requireActivity().applicationContext");
        OnGoodWordsClickListener listener = this.wordListener;
        this.adapter = new ContentAdapter<>(context,6,listener);
        RequestManager requestManager = Glide.with(r0().getApplicationContext());
        f_2.d(requestManager, "with(requireActivity().applicationContext)");
        this.adapter.setRequestManager(requestManager);
        this.adapter.g(true);
        // Fixed size lets RecyclerView skip re-measuring itself when items change.
        getBinding().recyclerView .setHasFixedSize(true);
        getBinding().recyclerView.setAdapter(this.adapter);
        // Words go to the loader captured here, so a later reassignment of viewModel does not
        // redirect them.
        GoodWordsLoader loader = this.viewModel;
        f.a.e_2.a(GoodWordsLoader::loadWords).g(f.a.q.a.a_4).c(f.a.k.a.a.a()).d(
                words -> GoodWordsLoader.addWords(loader, (ArrayList) words), f.a.o.b.a.d, f.a.o.b.a.b, f.a.o.b.a.c_4);
        return getBinding().j;
    }
}
