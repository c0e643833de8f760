package Company.localdb;

import conf.Application;

/** the shop's name and address for report headers, from the settings keys shop.name and shop.address */
public class CompanyData {

    /**
     * Each call builds a new Company whose getters read the settings afresh; an absent key gives
     * an empty string.
     */
    public static Company getCompany() {
        return new Company();
    }

    public static class Company {

        public String getCompanyName() {
            return Application.setting("shop.name", "");
        }

        public String getAddress() {
            return Application.setting("shop.address", "");
        }
    }
}
