/*
 * Single on/off setting kept in a private field behind a getter and setter, unlike the
 * public-field models around it. An instance starts with the switch off.
 */
package com.belvinex.jiaoyou.model;

/**
 * Privacy setting: personalised recommendations on or off, cached as JSON.
 */
public class RecommendSettingModel {

    private boolean personaliseRecommend;

    public boolean isPersonaliseRecommend() {
        return personaliseRecommend;
    }

    public void setPersonaliseRecommend(boolean personaliseRecommend) {
        this.personaliseRecommend = personaliseRecommend;
    }
}
