/*
 * Builder-style record of one resource change: the constructor fixes the currency, and each
 * chainable setter fills one optional field and returns this. Unset fields read back as null.
 */
package com.ironsource.analyticssdk.appResources;

import com.galretro.analyticssdk.appResources.ResourceAction;

/**
 * A change of one of the user's resources; only the currency is required.
 */
public class ISAnalyticsResourceUpdate {

    private final String mCurrency;
    private ResourceAction mAction;
    /**
     * Boxed, so when no amount was given getAmount returns null rather than 0.
     */
    private Integer mAmount;
    private Integer mBalance;
    private String mPlacement;
    private String mUserAction;

    public ISAnalyticsResourceUpdate(String currency) {
        mCurrency = currency;
    }

    /**
     * consumed and gained write the same two fields, so the last call wins; for example
     * consumed(5) then gained(3) leaves GAINED with amount 3.
     */
    public ISAnalyticsResourceUpdate consumed(int amount) {
        mAction = ResourceAction.CONSUMED;
        mAmount = amount;
        return this;
    }

    public ISAnalyticsResourceUpdate gained(int amount) {
        mAction = ResourceAction.GAINED;
        mAmount = amount;
        return this;
    }

    /**
     * Stored separately from the amount, so setting the balance leaves the action unchanged.
     */
    public ISAnalyticsResourceUpdate balance(int balance) {
        mBalance = balance;
        return this;
    }

    public ISAnalyticsResourceUpdate placement(String placement) {
        mPlacement = placement;
        return this;
    }

    public ISAnalyticsResourceUpdate userAction(String userAction) {
        mUserAction = userAction;
        return this;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public ResourceAction getAction() {
        return mAction;
    }

    public Integer getAmount() {
        return mAmount;
    }

    public Integer getBalance() {
        return mBalance;
    }

    public String getPlacement() {
        return mPlacement;
    }

    public String getUserAction() {
        return mUserAction;
    }
}
