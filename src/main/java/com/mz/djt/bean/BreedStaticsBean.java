/*
 * Read-only statistics snapshot holding several figures: real stock, a nested stock breakdown,
 * drug, feed and immunization counts, and a total price. It also holds five purchase groups, each
 * a nested pair of quantity and total price. Every number is kept as a String, so callers must
 * parse it and handle null or non-numeric text themselves. The class declares only getters and has
 * no code that assigns a field, so each field stays null unless it is filled from outside these
 * methods.
 */
package com.mz.djt.bean;

import java.io.Serializable;

public class BreedStaticsBean implements Serializable {

    /**
     * Held apart from the nested stock breakdown; nothing here derives one from the other.
     */
    private String realStock;
    private StockBean stock;
    private String drugCount;
    private String feedConsume;
    private String immunizationCount;
    /**
     * Kept as its own String; the class does not add up the totalPrice values of the five purchase
     * groups to produce it.
     */
    private String totalPrice;
    private MaterialPurchaseBean materialPurchase;
    private DrugPurchaseBean drugPurchase;
    private VaccinePurchaseBean vaccinePurchase;
    private IntroducePurchaseBean introducePurchase;
    private OtherPurchaseBean otherPurchase;

    public String getRealStock() {
        return realStock;
    }

    public StockBean getStock() {
        return stock;
    }

    public String getDrugCount() {
        return drugCount;
    }

    public String getFeedConsume() {
        return feedConsume;
    }

    public String getImmunizationCount() {
        return immunizationCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public MaterialPurchaseBean getMaterialPurchase() {
        return materialPurchase;
    }

    public DrugPurchaseBean getDrugPurchase() {
        return drugPurchase;
    }

    public VaccinePurchaseBean getVaccinePurchase() {
        return vaccinePurchase;
    }

    public IntroducePurchaseBean getIntroducePurchase() {
        return introducePurchase;
    }

    public OtherPurchaseBean getOtherPurchase() {
        return otherPurchase;
    }

    /**
     * The drug, introduce, material, other and vaccine purchase types declare the same two String
     * fields but are distinct classes. An instance of one therefore cannot be stored in another's
     * field.
     */
    public static class DrugPurchaseBean implements Serializable {
        private String quantity;
        private String totalPrice;

        public String getQuantity() {
            return quantity;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }

    public static class IntroducePurchaseBean implements Serializable {
        private String quantity;
        private String totalPrice;

        public String getQuantity() {
            return quantity;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }

    public static class MaterialPurchaseBean implements Serializable {
        private String quantity;
        private String totalPrice;

        public String getQuantity() {
            return quantity;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }

    public static class OtherPurchaseBean implements Serializable {
        private String quantity;
        private String totalPrice;

        public String getQuantity() {
            return quantity;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }

    /**
     * Birth, death and out quantities kept as text. The class never combines them into a stock
     * total.
     */
    public static class StockBean implements Serializable {
        private String birthQuantity;
        private String deathQuantity;
        private String outQuantity;

        public String getBirthQuantity() {
            return birthQuantity;
        }

        public String getDeathQuantity() {
            return deathQuantity;
        }

        public String getOutQuantity() {
            return outQuantity;
        }
    }

    /**
     * Each nested type implements Serializable. Without that, serializing the outer bean would
     * throw NotSerializableException whenever the field holding it is non-null.
     */
    public static class VaccinePurchaseBean implements Serializable {
        private String quantity;
        private String totalPrice;

        public String getQuantity() {
            return quantity;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
