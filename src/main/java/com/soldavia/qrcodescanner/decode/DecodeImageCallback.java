package com.soldavia.qrcodescanner.decode;

import com.google.zxing.Result;

/** The answer of a DecodeImageThread. */
public interface DecodeImageCallback {

    void decodeSucceed(Result result);

    void decodeFail(int type, String reason);
}
