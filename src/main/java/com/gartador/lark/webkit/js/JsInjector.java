/*
 * Runs JavaScript in a WebViewHost page to read or change its content. Most scripts are built
 * inline from string fragments, while injectScript loads a script file from assets. The selection
 * helpers all evaluate the same selected-text script and act in its callback once the page returns
 * a result: copying to the clipboard, opening find-in-page, sharing, or looking up a word.
 * loadImageScript works with JsInterface, collecting image URLs and routing image taps back to it.
 */
package com.gartador.lark.webkit.js;

import android.webkit.ValueCallback;

import com.gartador.core.utils.AssetUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.widget.ClipboardHelper;
import com.gartador.lark.browser.HitTestResult;
import com.gartador.lark.browser.WebViewHost;
import com.gartador.lark.widget.DictionaryDialog;
import com.gartador.lark.widget.popupwindow.FindTextPopupWindow;
import com.gartador.lark.widget.popupwindow.SharePopupWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsInjector {

	/**
	 * A string result of evaluateJs arrives as a JSON string literal, so parsing it as JSON removes
	 * the quotes and escapes: "\"hello\"" becomes hello. Null when the result is no such literal.
	 */
	private static String parseJsString(String result) {
		try {
			return new JSONArray("[" + result + "]").getString(0);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * The fragments are joined with single spaces into one line, so every JS statement must end
	 * with its own semicolon or brace, and no fragment may hold a // comment, which would swallow
	 * the rest. The function tries window.getSelection first and falls back to older selection
	 * APIs.
	 */
	private static String getSelectedTextScript() {
        return String.format(" %s %s %s %s %s %s %s %s %s %s %s ",
                "(function getSelectedText() {",
                "   var txt;",
                "   if (window.getSelection) {",
                "       txt = window.getSelection().toString();",
                "   } else if (window.document.getSelection) {",
                "       txt = window.document.getSelection().toString();",
                "   } else if (window.document.selection) {",
                "       txt = window.document.selection.createRange().text;",
                "   }",
                "   return txt;",
                "})();");
	}

	/**
	 * Appends the extension when it is missing, so "night_mode" and "night_mode.js" load the same
	 * asset; path must not be null.
	 */
	private static void injectScript(WebViewHost webView, String path) {
		if (!path.endsWith(".js")) {
			path = path + ".js";
		}
		// No result callback is passed, so the script's return value is discarded.
		webView.evaluateJs(AssetUtils.readJsAsset(path), null);
	}

	/**
	 * 全选
	 */
	public static void selectAll(WebViewHost webView) {
		// Selects the whole body through a text range where that is supported; otherwise it
		// replaces the selection with a single range around document.body.
		webView.evaluateJs(String.format(" %s %s %s %s %s %s  %s %s %s %s %s %s %s ",
				"(function selectAll(){",
				"   if (document.body.createTextRange) { ",
				"       document.body.createTextRange().select();",
				"   }else if(window.getSelection) {    ",
				"       var selection = window.getSelection();  ",
				"       var range = document.createRange();",
				"       range.selectNode(document.body);",
				"       selection.removeAllRanges(); ",
				"       selection.addRange(range);",
				"   }else{",
				"       alert('浏览器不支持全选功能');  ",
				"   }",
				"})();"), null);
	}

    /**
     * 注入获取图片URL地址脚本
     */
    public static void loadImageScript(WebViewHost webView){
    	// Collects images wider than 64 px that have no onclick, are not hidden and have no A
    	// element within five ancestors, so linked images keep their link behavior. Each collected
    	// image gets an onclick that calls JSInterface.showImage with its src, and the whole list
    	// goes once to JSInterface.getImages. The format string's 19 placeholders match the 19
    	// fragments.
    	webView.evaluateJs(String.format(" %s %s %s %s %s %s %s %s %s %s %s %s %s %s %s %s %s %s %s ",
		   "(function(){",
		   "   var imgElements = document.getElementsByTagName('img');",
		   "   var length = imgElements.length;",
		   "   var minImageWidth = 64;",
		   "   var imgUrls = new Array();",
		   "   var imgElement,parent;",
		   "   for(var i = 0; i < length; i++){",
		   "       imgElement = imgElements[i];",
		   "       if(imgElement.width > minImageWidth && imgElement.onclick == null && imgElement.hidden == false){",
		   "           var isATag = false;parent = imgElement.parentElement;",
		   "           for(var j = 0; j < 5; j++){if(parent == null)break;if(parent.nodeName == 'A'){isATag=true;break;} parent = parent.parentElement;}",
		   "           if(!isATag){",
		   "               imgUrls.push(imgElement.src);",
		   "               imgElement.onclick=function(){JSInterface.showImage(this.src);return false;}",
		   "           }",
		   "       }",
		   "   }",
		   "   JSInterface.getImages(imgUrls);",
		   "})();"), null);
    }

	/**
	 * 粘贴文本
	 */
	public static void pasteText(WebViewHost webView){
		// Clipboard text is quoted as a JS string literal so it cannot break out of the script
		webView.evaluateJs("(function paste(){ document.execCommand('insertText', false,"
				+ JSONObject.quote(ClipboardHelper.getInstance().getClipboardText()) + "); })();", null);
	}

	/**
	 * The name already ends with .js, so injectScript uses it unchanged.
	 */
	public static void applyNightMode(WebViewHost webView) {
		injectScript(webView, "night_mode.js");
	}

	public static void copySelectedText(final WebViewHost webView) {
        // The callback receives the script's result encoded as JSON.
        webView.evaluateJs(getSelectedTextScript(),
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String selectedText) {
                        // Returns without copying when StringUtils.isEmpty reports the value as
                        // empty.
                        if(StringUtils.isEmpty(selectedText) || "\"\"".equals(selectedText)) {
                            return;
                        }
                        selectedText = parseJsString(selectedText);
                        if (selectedText == null) {
                            return;
                        }
                        ClipboardHelper.getInstance().copyText(selectedText);
                    }
                });
	}

	/**
	 * Opens the find-text popup over the activity's decor view, with the selection as the keyword.
	 */
	public static void findSelectedText(final WebViewHost webView) {
		webView.evaluateJs(getSelectedTextScript(),
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String selectedText) {
						if(StringUtils.isEmpty(selectedText) || "\"\"".equals(selectedText)) {
							return;
						}
						selectedText = parseJsString(selectedText);
						if (selectedText == null) {
							return;
						}
						FindTextPopupWindow.create(webView.getActivity())
								.setKeyword(selectedText)
								.show(webView.getActivity().getWindow().getDecorView());
                    }
                });
	}

	/**
	 * Opens the share popup with the selected text.
	 */
	public static void shareSelectedText(final WebViewHost webView) {
		webView.evaluateJs(getSelectedTextScript(),
				new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String selectedText) {
						if(StringUtils.isEmpty(selectedText) || "\"\"".equals(selectedText)) {
							return;
						}
						selectedText = parseJsString(selectedText);
						if (selectedText == null) {
							return;
						}
						SharePopupWindow.create(webView.getActivity())
								.setShareText(selectedText)
								.show();
					}
				});
	}

	/**
	 * Shows the dictionary dialog for the selected text at the point of the page's hit test.
	 */
	public static void lookUpDictionary(final WebViewHost webView) {
		webView.evaluateJs(getSelectedTextScript(),
				new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String selectedText) {
						if(StringUtils.isEmpty(selectedText) || "\"\"".equals(selectedText)) {
							return;
						}
						selectedText = parseJsString(selectedText);
						if (selectedText == null) {
							return;
						}
						// Read inside the callback, so the point is taken when the selection
						// result arrives.
						HitTestResult result = webView.getWebHitTestResult();
						DictionaryDialog.create(webView.getActivity())
								.setWord(selectedText)
								.showAt(result.getPoint().x, result.getPoint().y);
					}
				});
	}
}
