/*
 * Carries the response that fastjson builds by key name; result and its list stay null when the
 * keys are absent.
 */
package com.xy.basics.live.bean;

import java.util.List;

/**
 * A lesson's materials (fastjson bean): the preview pictures' URLs.
 */
public class MaterialsBean {
    private int status;
    /**
     * One object, not a list; the pictures are in its previewUrl.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The pictures of the materials.
     */
    public static class ResultBean {
        /**
         * Null when absent, so check before use.
         */
        private List<String> previewUrl;

        public List<String> getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(List<String> previewUrl) {
            this.previewUrl = previewUrl;
        }
    }
}
