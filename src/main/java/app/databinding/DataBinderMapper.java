/*
 * Tells the data binding runtime which generated binding class to build for each inflated layout
 * of this app. A lookup maps the layout resource id through layoutIds to a local number;
 * getDataBinder then checks the root view's tag against the one tag that layout accepts and
 * constructs the binding, throwing on a missing or wrong tag. getLayoutId turns a tag back into a
 * resource id by reflection on R.layout, convertBrIdToString turns a BR id into its field name,
 * and collectDependencies supplies one further mapper. layoutIds is filled once in the static
 * block, and this class only reads it afterwards.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.databinding2.ActivityMainBinding;
import app.databinding2.FragmentFavoriteBinding;
import app.databinding2.MenuListBinding;
import app.databinding2.RatingAfterBindingImpl;
import app.databinding2.ViewSingerBinding;
import app.databinding2.NewsBinding;
import app.databinding2.NewsItemNewsBinding;
import app.databinding2.ViewBubbleUnifiedBinding;
import app.databinding2.FinishViewBindingImpl;
import app.databinding2.ItemDetailBindingImpl;
import app.databinding2.PolicyViewBindingImpl;
import app.databinding2.HomeBinding;
import app.databinding2.InputBinding;
import app.databinding2.PlayerBinding;
import app.databinding2.RatingDialogBinding;
import app.databinding2.FragmentSearchBinding;
import app.databinding2.ItemFavoriteBinding;
import app.databinding2.ItemGoodwordsBinding;
import app.databinding2.PlayItemBindingImpl;
import app.databinding2.ViewUnifiedBinding;
import app.databinding2.PlainDialogBindingType;
import app.databinding2.SingerItemBindingImpl;
import app.databinding2.UnifiedItemBindingImpl;

import com.evbetec.gpie.BR;
import com.evbetec.gpie.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the binding class for an inflated layout. Each handled layout resource is mapped to a
 * small local number, and the switch in getDataBinder runs on that number rather than on the resource id.
 */
public class DataBinderMapper extends androidx.databinding.DataBinderMapper {
    /**
     * Local numbers start at 1 and must stay unique and positive: SparseIntArray.get returns 0 for
     * a missing key, and getDataBinder reads 0 as "not handled here".
     */
    final static int LAYOUT_ACTIVITYMAIN = 1;

    final static int LAYOUT_FRAGMENTFAVORITE = 2;

    final static int LAYOUT_FRAGMENTGOODWORDS = 3;

    final static int LAYOUT_FRAGMENTGOODWORDSDETAIL = 4;

    final static int LAYOUT_FRAGMENTHOME = 5;

    final static int LAYOUT_FRAGMENTINPUT = 6;

    final static int LAYOUT_FRAGMENTPLAYER = 7;

    final static int LAYOUT_FRAGMENTSEARCH = 8;

    final static int LAYOUT_ITEMFAVORITE = 9;

    final static int LAYOUT_ITEMGOODWORDS = 10;

    final static int LAYOUT_ITEMPLAY = 11;

    final static int LAYOUT_ITEMSINGER = 12;

    final static int LAYOUT_ITEMUNIFIED = 13;

    final static int LAYOUT_NEWSFRAGMENTNEWSLIST = 14;

    final static int LAYOUT_NEWSITEMNEWS = 15;

    final static int LAYOUT_VIEWBUBBLEUNIFIED = 16;

    final static int LAYOUT_VIEWFINISH = 17;

    final static int LAYOUT_VIEWPOLICY = 18;

    final static int LAYOUT_VIEWRATINGAFTER = 19;

    final static int LAYOUT_VIEWRATINGBEFORE = 20;

    final static int LAYOUT_VIEWSINGER = 21;

    final static int LAYOUT_VIEWUNIFIED = 22;

    final static int LAYOUT_VIEWUPDATE = 23;

    /**
     * Sized for the 23 entries below. Adding a layout takes three matching edits: a new constant,
     * a put here and a case in getDataBinder. Without the case, getDataBinder returns null for that layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(23);

    static {
        // Keys are R.layout resource ids and values the local numbers; SparseIntArray keeps its
        // keys sorted, so each lookup is a binary search over these 23 entries.
        layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(R.layout.fragment_favorite, LAYOUT_FRAGMENTFAVORITE);
        layoutIds.put(R.layout.fragment_goodwords, LAYOUT_FRAGMENTGOODWORDS);
        layoutIds.put(R.layout.fragment_goodwords_detail, LAYOUT_FRAGMENTGOODWORDSDETAIL);
        layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        layoutIds.put(R.layout.fragment_input, LAYOUT_FRAGMENTINPUT);
        layoutIds.put(R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
        layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        layoutIds.put(R.layout.item_favorite, LAYOUT_ITEMFAVORITE);
        layoutIds.put(R.layout.item_goodwords, LAYOUT_ITEMGOODWORDS);
        layoutIds.put(R.layout.item_play, LAYOUT_ITEMPLAY);
        layoutIds.put(R.layout.item_singer, LAYOUT_ITEMSINGER);
        layoutIds.put(R.layout.item_unified, LAYOUT_ITEMUNIFIED);
        layoutIds.put(R.layout.news_fragment_news_list, LAYOUT_NEWSFRAGMENTNEWSLIST);
        layoutIds.put(R.layout.news_item_news, LAYOUT_NEWSITEMNEWS);
        layoutIds.put(R.layout.view_bubble_unified, LAYOUT_VIEWBUBBLEUNIFIED);
        layoutIds.put(R.layout.view_finish, LAYOUT_VIEWFINISH);
        layoutIds.put(R.layout.view_policy, LAYOUT_VIEWPOLICY);
        layoutIds.put(R.layout.view_rating_after, LAYOUT_VIEWRATINGAFTER);
        layoutIds.put(R.layout.view_rating_before, LAYOUT_VIEWRATINGBEFORE);
        layoutIds.put(R.layout.view_singer, LAYOUT_VIEWSINGER);
        layoutIds.put(R.layout.view_unified, LAYOUT_VIEWUNIFIED);
        layoutIds.put(R.layout.view_update, LAYOUT_VIEWUPDATE);
    }

    public DataBinderMapper() {
    }

    /**
     * Every call returns a new one-element list holding a fresh instance of the adapters' mapper.
     */
    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Translates the resource id to a local number: R.layout.item_play gives 11 and selects
        // the item_play case, while a layout absent from layoutIds gives 0, fails the test below
        // and ends in return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root of a processed layout carries a tag naming its layout; an untagged view of
            // a handled layout cannot be matched, so it throws RuntimeException instead of
            // returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // All 23 local numbers have a case and each case returns or throws, so no handled
            // layout falls through to the final return null.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    // equals against the constant accepts only this exact string; any other tag,
                    // including a different numeric suffix or a tag that is not a String, throws
                    // IllegalArgumentException with the received tag in its message.
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFAVORITE: {
                    if("layout/fragment_favorite_0".equals(tag)) {
                        return new FragmentFavoriteBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGOODWORDS: {
                    if("layout/fragment_goodwords_0".equals(tag)) {
                        // Here the binding class is not named after the layout, as in several
                        // other cases, so find a layout's binding by its case rather than by its
                        // name.
                        return new MenuListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_goodwords is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGOODWORDSDETAIL: {
                    if("layout/fragment_goodwords_detail_0".equals(tag)) {
                        return new ItemDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_goodwords_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if("layout/fragment_home_0".equals(tag)) {
                        return new HomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINPUT: {
                    if("layout/fragment_input_0".equals(tag)) {
                        return new InputBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_input is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLAYER: {
                    if("layout/fragment_player_0".equals(tag)) {
                        return new PlayerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEARCH: {
                    if("layout/fragment_search_0".equals(tag)) {
                        return new FragmentSearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFAVORITE: {
                    if("layout/item_favorite_0".equals(tag)) {
                        return new ItemFavoriteBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_favorite is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODWORDS: {
                    if("layout/item_goodwords_0".equals(tag)) {
                        return new ItemGoodwordsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goodwords is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPLAY: {
                    if("layout/item_play_0".equals(tag)) {
                        return new PlayItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_play is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSINGER: {
                    if("layout/item_singer_0".equals(tag)) {
                        return new SingerItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_singer is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMUNIFIED: {
                    if("layout/item_unified_0".equals(tag)) {
                        return new UnifiedItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_unified is invalid. Received: " + tag);
                }
                case  LAYOUT_NEWSFRAGMENTNEWSLIST: {
                    if("layout/news_fragment_news_list_0".equals(tag)) {
                        // news_fragment_news_list is bound by NewsBinding, so searching for a
                        // class named after the layout finds nothing.
                        return new NewsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for news_fragment_news_list is invalid. Received: " + tag);
                }
                case  LAYOUT_NEWSITEMNEWS: {
                    if("layout/news_item_news_0".equals(tag)) {
                        return new NewsItemNewsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for news_item_news is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWBUBBLEUNIFIED: {
                    if("layout/view_bubble_unified_0".equals(tag)) {
                        return new ViewBubbleUnifiedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_bubble_unified is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWFINISH: {
                    if("layout/view_finish_0".equals(tag)) {
                        return new FinishViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_finish is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPOLICY: {
                    if("layout/view_policy_0".equals(tag)) {
                        return new PolicyViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_policy is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWRATINGAFTER: {
                    if("layout/view_rating_after_0".equals(tag)) {
                        return new RatingAfterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_rating_after is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWRATINGBEFORE: {
                    if("layout/view_rating_before_0".equals(tag)) {
                        // view_rating_before is bound by RatingDialogBinding, while
                        // view_rating_after in the case above uses RatingAfterBindingImpl.
                        return new RatingDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_rating_before is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWSINGER: {
                    if("layout/view_singer_0".equals(tag)) {
                        return new ViewSingerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_singer is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWUNIFIED: {
                    if("layout/view_unified_0".equals(tag)) {
                        return new ViewUnifiedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_unified is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWUPDATE: {
                    if("layout/view_update_0".equals(tag)) {
                        // view_update is bound by PlainDialogBindingType; renaming either the
                        // layout or this class means updating this case as well.
                        return new PlainDialogBindingType(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_update is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIds has no entry for layoutId, since every handled number
        // returns or throws above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array has no root to inspect, so it gives null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; a handled layout whose first view is untagged
            // throws RuntimeException.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No case binds from a view array, so every call that gets past the tag check returns
        // null, whether or not the layout is handled.
        return null;
    }

    /**
     * "layout/<name>_0" gives R.layout.<name> when this mapper handles that layout, else 0.
     */
    @Override
    public int getLayoutId(String tag) {
        try {
            // Skips the prefix by its length and drops the last two characters, then reads the
            // matching R.layout field: "layout/item_play_0" has length 18, so substring(7, 16)
            // yields "item_play". The prefix text itself is never compared, and a suffix of more
            // than one digit leaves part of it in the field name.
            int id = R.layout.class.getField(tag.substring("layout/".length(), tag.length() - 2)).getInt(null);
            // A real layout id that layoutIds lacks still gives 0, so the method answers only for
            // layouts this mapper binds.
            return layoutIds.get(id) > 0 ? id : 0;
        } catch (Exception e) {
            // Covers an unknown field name, a tag too short to cut and a null tag; each yields 0
            // instead of an exception.
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Linear scan over the public fields of BR, returning the name of the first whose value
        // equals localId; getFields gives no fixed order, so if two fields shared a value, either
        // name could come back.
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An access failure on any field ends the whole scan at once with null rather than
                // skipping that field.
                return null;
            }
        }
        // No field holds localId.
        return null;
    }
}
