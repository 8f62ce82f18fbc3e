/*
 * A plain data holder for one share: the sharing user's id, name and avatar URL, the QR code and
 * link addresses, and a background image URL, with toString rendering all six fields. ShareHelper
 * reads bgimage to choose the poster background and shareH5 as the QR code content.
 */
package com.pelvedex.xgjc.business.utils.share;

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm;

public class ShareInfo extends BaseVm {

    /**
     * userId
     */
    public String userId;
    /**
     * 用户名
     */
    public String nickName;
    /**
     * 头像
     */
    public String userHeadImg;
    /**
     * 二维码地址
     */
    public String shareQrCode;
    /**
     * 分享地址
     */
    public String shareH5;
    /**
     * 图片地址
     */
    public String bgimage;

    @Override
    public String toString() {
        return "ShareInfo{" +
                "userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userHeadImg='" + userHeadImg + '\'' +
                ", shareQrCode='" + shareQrCode + '\'' +
                ", shareH5='" + shareH5 + '\'' +
                ", bgimage='" + bgimage + '\'' +
                '}';
    }
}
