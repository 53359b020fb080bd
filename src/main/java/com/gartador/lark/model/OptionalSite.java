package com.gartador.lark.model;

/**
 * A site offered by the site store, as the server lists it; added to the home page as an AppLauncher.
 */
public class OptionalSite {

    private Long id;
    private String name;
    private String siteUrl;
    private String logoUrl;
    private String description;

    public OptionalSite() {
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

}
