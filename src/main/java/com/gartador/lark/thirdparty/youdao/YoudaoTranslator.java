/*
 * Translates text between English and Chinese with the Youdao online translator and reports a
 * single string to a ResultCallback. translate sets up the chosen direction and starts an
 * asynchronous lookup. The listener then either joins the result lines or wraps an error in a
 * NetworkException.
 */
package com.gartador.lark.thirdparty.youdao;

import com.youdao.sdk.app.Language;
import com.youdao.sdk.ydonlinetranslate.Translator;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;
import com.gartador.core.exception.NetworkException;
import com.gartador.lark.httpservice.ResultCallback;

import java.util.List;

public class YoudaoTranslator {

	/**
	 * Appends a newline after every line, so ["a","b"] gives "a\nb\n"; a null or empty list gives
	 * "".
	 */
	private String joinLines(List<String> lines){
		StringBuilder sb = new StringBuilder();
		if(lines!=null){
			for(String line:lines){
				sb.append(line).append("\n");
			}
		}
		return sb.toString();
	}

	public void translate(String source, boolean toChinese,final ResultCallback<String> callback){
		// When toChinese is true the direction is English to Chinese, otherwise Chinese to
		// English. The names are resolved through Language.getLanguageByName.
		String laFromStr = toChinese?"英语":"中文";
		String laToStr = toChinese?"中文":"英文";
		Language laFrom = Language.getLanguageByName(laFromStr);
		Language laTo = Language.getLanguageByName(laToStr);
		TranslateParameters tps = new TranslateParameters.Builder()
				.source("esp-browser")
				.from(laFrom)
				.to(laTo)
				.strict("true")
				.build();
		Translator translator = Translator.getInstance(tps);
		translator.lookup(source, null, new TranslateListener() {
			@Override
			public void onResult(Translate result, String input, String extra) {
				if(callback!=null){
					String text = "";
					if(result.getTranslations()!=null&&result.getTranslations().size()>0){
						text = joinLines(result.getTranslations());
					}
					// If explanations are present they replace the joined translations, so the
					// callback gets one or the other, or "" when both lists are empty.
					if(result.getExplains()!=null&&result.getExplains().size()>0){
						text = joinLines(result.getExplains());
					}
					callback.onSuccess(text);
				}
			}
			@Override
			public void onError(TranslateErrorCode error, String input) {
				if(callback!=null) {
					NetworkException networkException = new NetworkException(String.format("错误消息:%s,错误代码:%s",
							error.toString(), error.getCode()));
					callback.onFailure(networkException);
				}
			}

			@Override
			public void onResult(List<Translate> list, List<String> list1,
								 List<TranslateErrorCode> list2, String s) {
			}
		});
	}
}
