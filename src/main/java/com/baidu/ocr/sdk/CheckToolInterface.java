package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.tool.Const;

public interface CheckToolInterface extends Const {

    /**
     * 检测
     *
     * @param accessToken
     * @param image
     * @param callBack
     */
    void check(String accessToken, String image, CheckToolCallBack callBack);

    void check(String image);

    /**
     * @param code      状态码
     * @param msg       提示信息
     * @param pub_key   用于加密的公钥
     * @param timestamp 时间戳
     */
    public interface CheckToolCallBack {
        void onResult(int code, String msg, String pub_key, long timestamp);
    }
}
