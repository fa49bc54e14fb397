/*
 * Operator details: only the company name, with a getter.
 */
package com.belvinex.jiaoyou.model;

/**
 * The operator shown on the about page.
 */
public class CompanyModel {
    public String companyName;

    public String getCompanyName() {
        return companyName;
    }
}
