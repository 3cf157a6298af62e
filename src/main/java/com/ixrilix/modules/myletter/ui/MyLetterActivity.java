/*
 * Shows the user's letters in a RecyclerView, built from the paDenialLetter response held on
 * AppContext.getIxriLix(). initViews attaches the adapter, then either launches a task on the view
 * model's scope when nothing is cached or builds the rows at once through populateLetters.
 * populateLetters turns each letter into a header row followed by that letter's sorted documents,
 * and publishes the result on the view model's loadingEvent, which initData observes along with
 * errorEvent. When the intent carries a true "appeal" extra, the list scrolls to the first Appeal
 * Letters header.
 */
package com.ixrilix.modules.myletter.ui;

import android.os.BaseBundle;
import android.view.Menu;
import android.view.MenuItem;

import android.view.View;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.myletter.model.DrugDocumentData;
import com.ixrilix.modules.myletter.model.PADenialLetterData;
import com.ixrilix.modules.myletter.model.PADenialLetterResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import garteto.ActivityMyLetterBinding;
import garteto.AppContext;
import garteto.BaseActivity;
import garteto.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import garteto.LazyKt;
import garteto.LazyProvider;
import kotlin.LazyThreadSafetyMode;
import garteto.ListUtils;
import garteto.LiveDataObserver;
import garteto.MultiViewTypeAdapter;
import garteto.MyLetterCoroutine;
import garteto.MyLetterHandler;
import garteto.MyLetterViewModel;
import garteto.SuspendTask;
import garteto.ViewModelScope;
import garteto.WidgetOrderComparator;

/**
 * Screen that lists letters, grouped under section headers, from the response cached on
 * AppContext.getIxriLix().paDenialLetter.
 */
public final class MyLetterActivity extends BaseActivity {
    /**
     * Second argument of the MyLetterHandler the adapter is built with; the handlers created in
     * initData pass 1 and 2 instead.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned in initViews, so it is null until that runs.
     */
    public MultiViewTypeAdapter adapter;

    /**
     * Holds a kotlin Lazy typed as Object, which is why getViewModel casts it;
     * LazyThreadSafetyMode.NONE creates the value on the first getValue() without locking, so it
     * should only be read from one thread.
     */
    public final Object viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyProvider(5, this));

    /**
     * The first call creates the view model and every later call returns that same instance.
     */
    public MyLetterViewModel getViewModel() {
        return (MyLetterViewModel) ((Lazy) this.viewModel).getValue();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_letter;
    }

    @Override
    public String getToolbarTitle() {
        // checkNotNullExpressionValue throws if getString returns null, so the title is never
        // null.
        String string = getString(R.string.my_letters);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * The adapter is attached before the data source is chosen: a cached response is turned into
     * rows right away, while a null one starts a SuspendTask on the view model's scope instead.
     */
    @Override
    public void initViews() {
        setupRecyclerDivider(((ActivityMyLetterBinding) this.getRootBinding()).recyclerView);
        this.adapter = new MultiViewTypeAdapter(new MyLetterHandler(this, DEFAULT_INDEX));
        RecyclerView recyclerView = ((ActivityMyLetterBinding) this.getRootBinding()).recyclerView;
        MultiViewTypeAdapter letterAdapter = this.adapter;
        if (letterAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPADenialLetterLetterAdapter");
            throw null;
        }
        recyclerView.setAdapter(letterAdapter);
        IxriLix instance = IxriLix.instance;
        if (AppContext.getIxriLix().paDenialLetter == null) {
            // Letters are not cached yet, so load them through the view model.
            MyLetterViewModel letterViewModel = this.getViewModel();
            letterViewModel.getClass();
            CoroutineLauncher.launch(ViewModelScope.viewModelScope(letterViewModel), null, null, new SuspendTask(letterViewModel, null, 18), 3);
        } else {
            this.populateLetters();
        }
    }

    /**
     * Both observers are registered before MyLetterCoroutine is launched on the activity's
     * lifecycle scope. They are bound to this activity as LifecycleOwner, so they receive updates
     * only while it is at least started and are removed when it is destroyed.
     */
    @Override
    public void initData() {
        MyLetterViewModel letterViewModel = this.getViewModel();
        MutableLiveData liveData = letterViewModel.loadingEvent;
        MyLetterHandler handler = new MyLetterHandler(this, 1);
        liveData.observe(this, new LiveDataObserver(handler, 16));
        letterViewModel = this.getViewModel();
        liveData = letterViewModel.errorEvent;
        handler = new MyLetterHandler(this, 2);
        liveData.observe(this, new LiveDataObserver(handler, 16));
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new MyLetterCoroutine(this, null, 1), 3);
    }

    /**
     * Rebuilds the whole row list from the cached response on every call and replaces the
     * loadingEvent value, so repeated calls do not duplicate rows. A null response, null data or
     * no letters all end in an empty list. Example: a PACaseDocument letter with two documents,
     * then any other letter with one document, gives [Prior Authorization header, doc, doc, Appeal
     * header, doc].
     */
    public void populateLetters() {
        ArrayList sortedList = new ArrayList();
        IxriLix instance = IxriLix.instance;
        PADenialLetterResponse response = AppContext.getIxriLix().paDenialLetter;
        if (response != null) {
            Iterable letters = response.getData();
            if (letters != null) {
                Iterator iterator = letters.iterator();

                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    PADenialLetterData letter = (PADenialLetterData) next;
                    String mTitle;
                    // Any other documentType, null included, is filed under Appeal Letters; a
                    // header is added per letter, so two letters of one type give two identical
                    // headers.
                    if (Intrinsics.areEqual(letter.getDocumentType(), "PACaseDocument")) {
                        mTitle = "Prior Authorization Letters";
                    } else {
                        mTitle = "Appeal Letters";
                    }

                    String mSubTitle = "";
                    // Header row with no documents and an empty subtitle; the scroll search below
                    // recognises headers through getTitleView() and getDrugName().
                    DrugDocumentData titleItem = new DrugDocumentData(Collections.emptyList(), mTitle, mSubTitle, true);
                    sortedList.add(titleItem);
                    Collection documents = letter.getDocumentSearchResponse();
                    // The header is still added when a letter has no documents, so such a letter
                    // shows as a bare header.
                    if (documents != null && !documents.isEmpty()) {
                        List<DrugDocumentData> documentList = letter.getDocumentSearchResponse();
                        Intrinsics.checkNotNull(documentList);
                        // Documents are sorted within one letter only, so each header keeps just
                        // its own documents beneath it.
                        List sortedDocuments = ListUtils.sortedWith(documentList, new WidgetOrderComparator(26));
                        sortedList.addAll(sortedDocuments);
                    }
                }
            }
        }

        // Any row, a bare header included, counts as content; an empty list hides the RecyclerView
        // and shows textView instead.
        if (!sortedList.isEmpty()) {
            ((ActivityMyLetterBinding) this.getRootBinding()).recyclerView.setVisibility(View.VISIBLE);
            ((ActivityMyLetterBinding) this.getRootBinding()).textView.setVisibility(View.GONE);
            MyLetterViewModel letterViewModel = this.getViewModel();
            letterViewModel.getClass();
            // Hands the rows to the loadingEvent observer registered in initData; setValue is
            // used, so this has to run on the main thread.
            letterViewModel.loadingEvent.setValue(sortedList);
            BaseBundle extras = this.getIntent().getExtras();
            // Missing extras or a missing "appeal" key both default to no scrolling.
            if (extras != null && extras.getBoolean("appeal", false)) {
                // Scroll to the "Appeal Letters" section header, if present.
                int index = 0;
                Iterator itemIterator = sortedList.iterator();

                // Counts rows until the first header titled Appeal Letters, which is index 3 for
                // the example rows above; running off the end sets index to -1 and no scroll
                // happens.
                while (true) {
                    if (!itemIterator.hasNext()) {
                        index = -1;
                        break;
                    }

                    DrugDocumentData item = (DrugDocumentData) itemIterator.next();
                    if (item.getTitleView() && Intrinsics.areEqual(item.getDrugName(), "Appeal Letters")) {
                        break;
                    }
                    index++;
                }

                if (index != -1) {
                    ((ActivityMyLetterBinding) this.getRootBinding()).recyclerView.scrollToPosition(index);
                }
            }
        } else {
            ((ActivityMyLetterBinding) this.getRootBinding()).recyclerView.setVisibility(View.GONE);
            ((ActivityMyLetterBinding) this.getRootBinding()).textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each of the share, cart and notification items is hidden only if the menu contains it, so a
     * menu lacking any of them is fine. Returning true keeps the menu displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (menu != null) {
            MenuItem item;
            MenuItem shareItem = menu.findItem(R.id.action_share);
            if (shareItem != null) {
                item = shareItem;
                item.setVisible(false);
            }
        }

        if (menu != null) {
            MenuItem item;
            MenuItem cartItem = menu.findItem(R.id.action_cart);
            if (cartItem != null) {
                item = cartItem;
                item.setVisible(false);
            }
        }

        if (menu != null) {
            MenuItem item;
            MenuItem notificationItem = menu.findItem(R.id.action_notification);
            if (notificationItem != null) {
                item = notificationItem;
                item.setVisible(false);
            }
        }

        return true;
    }

}
