/*
 * Plain holder for a whole profile: scalar facts, nested lookup models such as job, hometown,
 * education and country, and lists of pictures, answers, gift records and tags.
 */
package com.belvinex.jiaoyou.model;

import java.util.List;

/**
 * A user's profile as the server returns it.
 */
public class UsersModel {
    public int uid, juid, sex, utype, pwdLevel, chatPayModel, reviewStatus;
    public String nickname, signature, avatarUrl, offlineContent, phone;
    public long birthday, memberDeadline;
    public boolean isMember, isOnline, isFreeze, isToSettingPwd;
    public double distance;
    public JobModel job;
    public ProvinceModel hometownProvince;
    public CityModel hometownCity;
    public EduModel edu;
    public EmotionModel emotion;
    public CountryModel country;
    public List<PictureModel> pictures;
    public List<MyAnswerModel> myAnswers;
    public List<GiftRecordModel> giftRecords;
    public List<UsersTagModel> usersTags;
    /**
     * The wallet and the linked third-party accounts are nested here too, so one response can fill
     * the entire profile.
     */
    public WalletModel wallet;
    public UsersSsoModel sso;
}
