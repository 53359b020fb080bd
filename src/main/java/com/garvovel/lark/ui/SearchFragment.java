/*
 * Runs the search tab: a text box whose input opens the in-app browser, a card showing the last
 * page seen, and a grid of tools. The tools fill the box by voice, QR scan or text recognised in a
 * picked image, or open the favourites, notebook and footprint screens. Page updates arrive as
 * sticky CurrentPage events on the main thread, and the last one with a URL is kept in a static
 * field so the card can be redrawn when no new page arrives. Opening the browser sets
 * clearInputOnResume, which onResume uses to empty the box on return. The voice and camera tools
 * go through a permission request whose codes come back to onRequestPermissionsResult.
 */
package com.garvovel.lark.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.garvovel.core.net.UrlUtils;
import com.garvovel.core.util.DisplayUtil;
import com.garvovel.core.util.ImageLoader;
import com.garvovel.core.util.ImagePicker;
import com.garvovel.core.util.KeyboardUtils;
import com.garvovel.core.util.PermissionUtils;
import com.garvovel.core.util.StringUtils;
import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.core.widget.zxing.QRCodeScanActivity;
import com.garvovel.lark.R;
import com.garvovel.lark.adapter.TextToolAdapter;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.common.model.CurrentPage;
import com.garvovel.lark.thirdparty.speech.SpeechRecognizer2;
import com.garvovel.lark.thirdparty.baidu.ocr.OcrHelper;
import com.garvovel.lark.ui.browser.BrowserActivity;
import com.garvovel.lark.ui.favorite.FavoriteActivity;
import com.garvovel.lark.ui.footprint.FootprintActivity;
import com.garvovel.lark.ui.notebook.NotebookActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BaseFragment {
    @BindView(R.id.cet_url)
    protected ClearEditText txtSearch;//输入栏
    @BindView(R.id.iv_image)
    protected ImageView mImageView;
    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.tv_curtitle)
    protected TextView mTVTitle;
    @BindView(R.id.btn_go)
    protected Button mGo;
    @BindView(R.id.gv_tool)
    protected GridView mGridView;
    @BindView(R.id.layout_background)
    protected LinearLayout m_layoutBackground;
    @BindView(R.id.i_search)
    protected RelativeLayout mSearchArea;
    /**
     * Only QR scans use this code; onActivityResult also handles a fixed 10001 for the picked
     * image.
     */
    private static final int REQUEST_CODE_QRSCAN = 1;

    /**
     * Static, so it outlives this fragment instance and is shared by every instance in the
     * process; bindCurrentPage falls back to it when an event carries no page.
     */
    private static CurrentPage lastPage;
    /**
     * Set to 1 when the input parses as a URL and to 2 for plain search text; the card's click
     * passes its own 3 or 1 instead.
     */
    private int searchType = 2;
    /**
     * Stays true until the tab is first made visible; until then onResume ignores
     * clearInputOnResume.
     */
    private boolean firstShow = true;
    /**
     * Set whenever the browser is opened from this tab, so the next resume empties the search box.
     */
    private boolean clearInputOnResume = false;

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the tab hides the keyboard and takes focus away from the box.
        if (isVisibleToUser) {
            if (firstShow) {
                firstShow = false;
            }
        } else {
            hideKeyboard(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);

        initViews();

        // Called with null before registering so the card is drawn at once from lastPage or the
        // default page; registering then delivers any pending sticky event, which redraws the
        // card.
        onShowCurrentPageEvent(null);
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        KeyboardUtils.addKeyboardListener(getActivity(), new KeyboardUtils.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(int keyboardHeight, int keyboardComplete,
                                      boolean isShow) {
                if (isShow) {
                    // Calculate the scroll height
                    int scrollHeight = (int)mSearchArea.getY()
                            - (DisplayUtil.getScreenHeight() - keyboardHeight - txtSearch.getHeight());

                    if (scrollHeight > 0) {
                        m_layoutBackground.scrollTo(0, scrollHeight);
                    }
                }
                else {
                    // Hiding the keyboard always returns the layout to its unscrolled position.
                    m_layoutBackground.scrollTo(0, 0);
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only after the first show; before that it is kept for a later
        // resume.
        if (!firstShow) {
            if (clearInputOnResume) {
                txtSearch.setText("");
            }
            clearInputOnResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Activity activity = getActivity();
        // A cancelled or failed result is dropped for every request code, so data is read below
        // only when the result is OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_QRSCAN) {
            Bundle b = data.getExtras();
            txtSearch.setText("");
            // The scanned text from the "result" extra replaces the box's content, and the cursor
            // is then moved to its end.
            txtSearch.setText(b.getString("result"));
            txtSearch.setSelection(txtSearch.length());
        } else if (requestCode == 10001) {
            // Only the first selected item is read; its cropped file path is turned into a file
            // URI for recognition.
            String cropImgUrl = PictureSelector.obtainMultipleResult(data).get(0).getCutPath();
            File file = new File(cropImgUrl);
            Uri uri = Uri.fromFile(file);

            OcrHelper helper = OcrHelper.create(getActivity(), m_layoutBackground);
            // The callback puts the recognised text into the box with the cursor at the end.
            helper.setCallback(new OcrHelper.OcrCallback() {
                @Override
                public void onResult(String text) {
                    txtSearch.setText(text);
                    txtSearch.setSelection(txtSearch.length());
                }
            }).recognize(uri);
        }
    }

    /**
     * Sticky, so a page posted before this fragment registers is still delivered once registration
     * happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowCurrentPageEvent(CurrentPage page) {
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        // The card is sized from the shorter screen side minus 16dp, and its height keeps the
        // 0.618 ratio: a 1080-pixel-wide portrait screen at 3 pixels per dp gives a width of 1080
        // - 48 = 1032 and a height of 637.
        if (DisplayUtil.getScreenWidth() > DisplayUtil.getScreenHeight()) {
            params.width = DisplayUtil.getScreenHeight() - DisplayUtil.dp2px(16.0F);
        } else {
            params.width = DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(16.0F);
        }
        params.height = (int)(params.width * 0.618);
        mImageView.setLayoutParams(params);
        // Keeps the title as wide as the card.
        mTVTitle.setWidth(params.width);
        bindCurrentPage(page);
        if (page != null) {
            // Removing the event stops it from being redelivered on a later registration; lastPage
            // already holds it if it had a URL.
            EventBus.getDefault().removeStickyEvent(page);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a granted first permission starts anything, and a denial does nothing; codes 1 and
        // 2 are the ones the tool grid passes for audio and camera.
        if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            switch (requestCode) {
                case 1:
                    startVoiceInput();
                    break;
                case 2:
                    startQrScan();
                    break;
                default:
                    break;
            }
        }
    }

    public void search() {
        String url = txtSearch.getText().toString();
        // Blank or whitespace-only input is ignored, but the browser receives the untrimmed text.
        if (url.trim().length() == 0) {
            return;
        }
        if (UrlUtils.isUrl(url)) {
            searchType = 1;
        } else {
            searchType = 2;
        }
        BrowserActivity.start(getActivity(), url, searchType);
        // Setting the flag after the launch makes the next resume, on return from the browser,
        // clear the box.
        clearInputOnResume = true;
    }

    private void hideKeyboard(boolean hide) {
        KeyboardUtils.hideSoftInput(txtSearch, hide);
        // Focus is cleared only when hiding and only if the box currently has it.
        if (hide && txtSearch != null && txtSearch.hasFocus()) {
            txtSearch.clearFocus();
            txtSearch.setSelected(false);
        }
    }

    private void bindCurrentPage(CurrentPage curpage) {
        // The old image is cleared first so a stale cover does not show while the new one loads.
        mImageView.setImageBitmap(null);
        if (curpage == null) {
            curpage = lastPage;
        }
        int type = 1;
        // A page counts only if it has a non-empty URL. Such a page replaces lastPage and is
        // opened with type 3; otherwise a default page titled with the app's vision text is built
        // and opened with type 1.
        if (curpage != null && !StringUtils.isEmpty(curpage.getUrl())) {
            lastPage = curpage;
            type = 3;
            ImageLoader.with(this).loadUrl(mImageView, curpage.getCoverPath(), R.drawable.esp_head_image);
        } else {
            curpage = new CurrentPage("https://browser.example/", getResources().getString(R.string.app_vision));
            ImageLoader.with(this).loadResource(mImageView, R.drawable.esp_head_image);
        }


        String title = curpage.getTitle();
        // An empty title falls back to a fixed string resource.
        if (StringUtils.isEmpty(title)) {
            title = getActivity().getString(R.string.search_webview_title);
        }
        mTVTitle.setText(title);
        final String url = curpage.getUrl();
        // Copied into a final local so the click listener can capture it; the listener opens
        // whatever URL was bound last.
        final int capturedType = type;
        mImageView.setBackgroundResource(R.drawable.boder);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrowserActivity.start(getActivity(), url, capturedType);
                clearInputOnResume = true;
            }
        });
        mImageView.setFocusable(true);
    }

    private void initViews() {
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
                // Any event with the enter key code, press or release, is consumed; only the press
                // starts a search.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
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
                // The tool id, not the grid position, decides the action; ids 1 and 2 need a
                // runtime permission, and their request codes match those handled in
                // onRequestPermissionsResult.
                TextToolAdapter.TextToolItem item = (TextToolAdapter.TextToolItem)parent.getItemAtPosition(position);
                switch(item.getId()) {
                    case 1:
                        if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                            startVoiceInput();
                        } else {
                            PermissionUtils.requestPermissions(SearchFragment.this, R.string.rationale_audio,
                                    1, Manifest.permission.RECORD_AUDIO);
                        }
                        break;
                    case 2:
                        if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                            startQrScan();
                        } else {
                            PermissionUtils.requestPermissions(SearchFragment.this, R.string.rationale_camera,
                                    2, Manifest.permission.CAMERA);
                        }
                        break;
                    case 3:
                            ImagePicker.with(SearchFragment.this).pick();
                        break;
                    case 4:
                        FavoriteActivity.start(SearchFragment.this);
                        break;
                    case 5:
                        NotebookActivity.start(SearchFragment.this);
                    break;
                    case 6:
                        FootprintActivity.start(SearchFragment.this);
                        break;
                    default:
                        break;
                }
            }
        });

        // Tapping anywhere on the background dismisses the keyboard.
        m_layoutBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(true);
            }
        });
    }

    private void startVoiceInput() {
        // Recognised speech replaces the box's text, and the cursor is put at the end.
        SpeechRecognizer2 recognizer = new SpeechRecognizer2(getActivity(), true, AppConfig.getVoiceSetting());
        recognizer.setListener(new SpeechRecognizer2.RecognizeListener() {
            @Override
            public void onResult(String text) {
                txtSearch.setText(text);
                txtSearch.setSelection(txtSearch.length());
            }
        });
        recognizer.start();
    }

    private void startQrScan() {
        Intent intent = new Intent();

        intent.setClass(getActivity(), QRCodeScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The scanner starts only if the intent resolves to an activity; otherwise the tap does
        // nothing.
        ComponentName cn = intent.resolveActivity(getActivity().getPackageManager());
        if (cn != null) {
            startActivityForResult(intent, REQUEST_CODE_QRSCAN);
        }
    }
}
