/*
 * Holds what a priced purchase request needs. Only the id is fixed at construction; the other
 * fields are set afterwards. IapRequestHelper copies the id, name, price, currency, country and
 * payload into the request.
 */
package calrorio.common;

/**
 * 按价格购买的商品: a product that startBuy prices itself, bought as a consumable.
 */
public class ProductItem {
    /**
     * Set once by the constructor. The ids that startBuy makes are 22 characters long, as
     * PurchaseTest checks.
     */
    private final String productId;
    private String productName;
    private boolean isCustomized;
    /**
     * Kept as text, not a number, and handed to the request unchanged.
     */
    private String price;
    /**
     * startBuy's purchases carry "CNY" here and "CN" as the country, as PurchaseTest checks.
     */
    private String currency;
    private String country;
    private String currencySymbol;
    /**
     * Returned with the purchase data, and given to onPaySuccess when the purchase is delivered.
     */
    private String developerPayload;

    public ProductItem(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setIsCustomized(boolean isCustomized) {
        this.isCustomized = isCustomized;
    }

    /** The price as the game gave it, for example "6.00". */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }
}
