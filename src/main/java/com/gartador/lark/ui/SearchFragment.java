/*
 * Drives the search tab. Text typed or filled in by voice, QR scan or OCR opens BrowserActivity as
 * a URL or a keyword search. A card shows the last page's cover and title. The card's page arrives
 * as a sticky EventBus event, is kept in a static field, and falls back to a default start page.
 * Grid tools check runtime permissions and resume in onRequestPermissionsResult under the same
 * codes 1 and 2. Scan and OCR results come back through onActivityResult, and clearOnResume with
 * firstShow empties the box after returning from the browser.
 */
package com.gartador.lark.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.xw.repo.XEditText;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.gartador.core.icon.LauncherIconUtils;
import com.gartador.core.utils.KeyboardUtils;
import com.gartador.core.utils.ImageLoader;
import com.gartador.core.utils.PermissionRequester;
import com.gartador.core.utils.ScreenUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.lark.adapter.TextToolAdapter;
import com.gartador.lark.speech.recognition.SpeechRecognizerHelper;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.model.CurrentPage;
import com.gartador.lark.thirdparty.baidu.ocr.OcrManager;
import com.gartador.lark.ui.browser.BrowserActivity;
import com.gartador.lark.ui.favorite.FavoriteActivity;
import com.gartador.lark.ui.footprint.FootprintActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.cet_url)
    protected XEditText txtSearch;
    @BindView(R.id.iv_image)
    protected ImageView mImageView;
    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.tv_curtitle)
    protected TextView mTVTitle;
    @BindView(R.id.btn_go)
    protected ImageView mGo;
    @BindView(R.id.gv_tool)
    protected GridView mGridView;
    @BindView(R.id.layout_background)
    protected LinearLayout m_layoutBackground;
    @BindView(R.id.i_search)
    protected RelativeLayout mSearchArea;

    /**
     * Static, so the last shown page outlives this fragment instance; it is written only when a
     * page with a non-empty URL is shown.
     */
    private static CurrentPage currentPage;

    /**
     * Overwritten on every search with the URL or keyword open type before it is read.
     */
    private int searchType = 2;
    private OcrManager ocrHelper;

    /**
     * True from creation until the fragment first becomes visible; until then onResume leaves the
     * search box alone.
     */
    private boolean firstShow = true;
    /**
     * Set whenever the browser is opened, from a search or from the page card, so the next
     * qualifying onResume empties the search box.
     */
    private boolean clearOnResume = false;

    /**
     * When hiding, focus and selection are also cleared, but only if the box currently has focus;
     * the focus step checks txtSearch for null.
     */
    private void toggleKeyboard(boolean hide) {
        KeyboardUtils.toggleKeyboard(txtSearch, hide);

        if (hide && txtSearch != null && txtSearch.hasFocus()) {
            txtSearch.clearFocus();
            txtSearch.setSelected(false);
        }
    }

    private void initListeners(){
        mToolbar.setTitle(R.string.sou_suo);

        mGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        txtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 如果是回车键去掉用发送的方法
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        search();
                    }
                    return true;
                }
                return false;
            }
        });

        TextToolAdapter adapter = new TextToolAdapter(getActivity());
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextToolAdapter.TextToolItem toolItem = (TextToolAdapter.TextToolItem) parent.getItemAtPosition(position);
                // Tool ids 1 and 2 are also used as the permission request codes, which
                // onRequestPermissionsResult matches to resume voice input or the scanner once
                // granted.
                switch (toolItem.getId()) {
                    case 1:
                        if (PermissionRequester.hasPermissions(getActivity(), android.Manifest.permission.RECORD_AUDIO)) {
                            startVoiceRecognition();
                        } else {
                            PermissionRequester.requestPermissions(SearchFragment.this, R.string.rationale_audio,
                                1, android.Manifest.permission.RECORD_AUDIO);
                        }
                        break;

                    case 2:
                        if (PermissionRequester.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
                            openScanner();
                        } else {
                            PermissionRequester.requestPermissions(SearchFragment.this, R.string.rationale_camera,
                                2, Manifest.permission.CAMERA);
                        }
                        break;

                    case 3:
                        // The OCR branch has no permission check here; onActivityResult hands
                        // request code 106 to ocrHelper.recognize.
                        ocrHelper.startCamera(SearchFragment.this);
                        break;

                    case 4:
                        FavoriteActivity.start(SearchFragment.this);
                        break;

                    case 5:
                        SingleFragmentActivity.launch(getActivity());
                        break;

                    case 6:
                        FootprintActivity.start(SearchFragment.this);
                        break;
                }
            }
        });

        m_layoutBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleKeyboard(true);
            }
        });
    }


    public static SearchFragment newInstance(){
        SearchFragment homeFragment = new SearchFragment();
        Bundle bundle = new Bundle();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * Picks the page to show: the argument, else the static currentPage, else a default start page
     * titled with the app motto and using the default image. Only a page with a URL updates the
     * static field and opens with OPEN_TYPE_FROM_BACKGROUND; the default opens as a plain URL. For
     * example, a null event with nothing stored shows the default card.
     */
    private void showCurrentPage(CurrentPage newCurrPage) {
        // Cleared first so an old cover does not linger while the new image loads.
        mImageView.setImageBitmap(null);

        final int type;
        CurrentPage currPage = newCurrPage == null ? currentPage : newCurrPage;
        if (currPage == null || StringUtils.isEmpty(currPage.getUrl())) {
            currPage = new CurrentPage("https://start.example",
                getResources().getString(R.string.app_motto));
            type = BrowserActivity.OPEN_TYPE_URL;

            ImageLoader.withFragment(SearchFragment.this).loadResource(mImageView, R.drawable.default_head_image);
        } else {
            currentPage = currPage;
            type = BrowserActivity.OPEN_TYPE_FROM_BACKGROUND;

            ImageLoader.withFragment(SearchFragment.this).loadFromPath(mImageView, currPage.getCoverPath(), R.drawable.default_head_image);
        }

        String title = currPage.getTitle();
        // An empty title falls back to a generic string resource.
        title = StringUtils.isEmpty(title) ? getActivity().getString(R.string.search_webview_title) : title;
        mTVTitle.setText(title);

        // url and type are captured as finals, so each call replaces the click listener with one
        // bound to the page shown now.
        final String url = currPage.getUrl();
        mImageView.setBackgroundResource(R.drawable.boder);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowserActivity.startBrowser(getActivity(), url, type);

                clearOnResume = true;
            }
        });
        mImageView.setFocusable(true);
    }

    private void openScanner() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CaptureActivity.class);
        // The scanner starts only if some activity resolves the intent; request code 1 is read
        // back in onActivityResult.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, 1);
        }
    }

    /**
     * A new recognizer is built on each use, with the language from preferences. Recognized text
     * replaces the box content and the caret moves to its end.
     */
    private void startVoiceRecognition() {
        SpeechRecognizerHelper speechHelper = new SpeechRecognizerHelper(
            getActivity(), true, AppPreferences.getVoiceLanguage());
        speechHelper.setResultCallback(new SpeechRecognizerHelper.ResultCallback() {
            @Override
            public void onTextResult(String text) {
                txtSearch.setText(text);
                txtSearch.setSelection(txtSearch.length());
            }
        });
        speechHelper.start();
    }

    /**
     * 搜索信息
     */
    public void search(){
        // Only the emptiness test trims, so all-whitespace input does nothing, while the untrimmed
        // text is what goes to the browser.
        String txt = txtSearch.getText().toString();
        if (txt.trim().length() == 0) {
            return;
        }

        // Text that LauncherIconUtils.isUrl accepts opens as a URL; anything else opens as a
        // keyword search.
        boolean isUrl = LauncherIconUtils.isUrl(txt);
        if (isUrl) {
            searchType = BrowserActivity.OPEN_TYPE_URL;
        } else {
            searchType = BrowserActivity.OPEN_TYPE_KEYWORD;
        }

        BrowserActivity.startBrowser(getActivity(), txt, searchType);

        clearOnResume = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Activity activity = getActivity();
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != activity.RESULT_OK) return;

        switch (requestCode) {
            case 1:// 扫一扫回调
                if (intent != null) {
                    String codedContent = intent.getStringExtra("codedContent");
                    txtSearch.setText("");
                    txtSearch.setText(codedContent);
                    txtSearch.setSelection(txtSearch.length());
                }
                break;

            case 106:
                // Recognized text replaces the box content; unlike the scan branch, the caret is
                // not moved to the end.
                ocrHelper.recognize(new OcrManager.ResultListener() {
                    @Override
                    public void onTextRecognized(String text) {
                        txtSearch.setText(text);
                    }
                });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Views are bound before initListeners and the first card render, both of which use them.
        // The handler is then called directly with null to draw the stored or default page.
        // Registering afterwards delivers any pending sticky CurrentPage, which redraws the card.
        ButterKnife.bind(this, view);

        initListeners();

        onShowCurrentPageEvent(null);

        // The check stops a recreated view from registering twice, because unregistering happens
        // only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ocrHelper = new OcrManager(getActivity());
        ocrHelper.initAccessToken();

        KeyboardUtils.addKeyboardListener(getActivity(), new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardChanged(int keyboardHeight, int maxScrollOffset, boolean isOpen) {
                if (isOpen) {
                    // SearchArea中y位置到屏幕底部的高度减去键盘高度，得到SearchArea底部到键盘顶部的距离，再减去搜索框高度，得到SearchArea底部到搜索框底部的距离
                    int offset = (int) mSearchArea.getY() - (ScreenUtils.getScreenHeight() - keyboardHeight - txtSearch.getHeight());
                    // For example, with mSearchArea at y 1500, a screen height of 2000, a keyboard
                    // of 800 and a box height of 100, the offset is 1500 - (2000 - 800 - 100) =
                    // 400, so the background scrolls up 400 px. A zero or negative offset means
                    // the box is already clear, and nothing scrolls.
                    if (offset > 0) {
                        m_layoutBackground.scrollTo(0, offset);
                    }
                } else {
                    // Closing the keyboard always scrolls the background back to the top.
                    m_layoutBackground.scrollTo(0, 0);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the fragment pauses, for example when the browser opens.
        toggleKeyboard(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is ignored. Only the first
        // grant is checked because each request asks for a single permission.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (requestCode) {
                    case 1:
                        startVoiceRecognition();
                        break;

                    case 2:
                        openScanner();
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the fragment has been shown once. After that, the box is emptied only if a
        // browser launch set clearOnResume, and the flag is reset either way.
        if (!firstShow) {
            if (clearOnResume) {
                txtSearch.setText("");
            }
            clearOnResume = false;
        }
    }

    /**
     * Runs on the main thread, both from EventBus and from onCreateView with null. The card is
     * sized from the shorter screen side minus 16dp, with a height of 0.618 of the width: on a
     * 1080 by 1920 px screen at density 3, width is 1080 - 48 = 1032 and height is 637.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowCurrentPageEvent(CurrentPage currentPage) {
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        if (ScreenUtils.getScreenWidth() > ScreenUtils.getScreenHeight()) {
            params.width = ScreenUtils.getScreenHeight() - ScreenUtils.dp2px(16.0F);
        } else {
            params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(16.0F);
        }
        params.height = (int) (0.618 * params.width);
        mImageView.setLayoutParams(params);
        mTVTitle.setWidth(params.width);

        showCurrentPage(currentPage);

        // Once shown, the event is asked to remove its sticky copy; a page with a URL stays in the
        // static field for later redraws.
        if (currentPage != null) {
            currentPage.removeStickyEvent();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible only clears firstShow; becoming hidden hides the keyboard.
        if (isVisibleToUser) {
            if (firstShow) {
                firstShow = false;
            }
        } else {
            toggleKeyboard(true);
        }
    }
}
