/*
 * Holds one INVENTORY_MASTER item row with the SQL texts for it. A new object is stamped when
 * created with the current time and Application.USERNAME as both creator and modifier, so an
 * insert needs only the item fields set. Removal is soft: QUERY_DELETE changes IS_ACTIVE and
 * leaves the row in place.
 */
package inventory.model;

import conf.Application;

public class InvMaster {

    public static final String TABLE_NAME = "INVENTORY_MASTER";

    /**
     * Thirteen placeholders, bound in the listed column order from CODE to IS_ACTIVE; CREATE_ON
     * and MODIFY_ON match fields holding epoch milliseconds.
     */
    public static String QUERY_INSERT = "INSERT INTO INVENTORY_MASTER(CODE, NAME, SHORT_NAME, GROUP_ID, CATEGORY_ID, INV_TYPE, COMPANY_ID, DESCRIPTION, CREATE_ON, CREATE_BY, MODIFY_ON, MODIFY_BY, IS_ACTIVE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";

    /**
     * Leaves CREATE_ON, CREATE_BY and IS_ACTIVE untouched, so an edit keeps the original creator
     * and active flag. It has eleven placeholders, and the last is the row ID.
     */
    public static String QUERY_UPDATE = "UPDATE INVENTORY_MASTER SET CODE = ?, NAME = ?, SHORT_NAME = ?, GROUP_ID = ?, CATEGORY_ID = ?, INV_TYPE = ?, COMPANY_ID = ?, DESCRIPTION = ?, MODIFY_ON = ?, MODIFY_BY = ? WHERE ID = ? ";

    /**
     * Bind the new IS_ACTIVE text first and the row ID second.
     */
    public static String QUERY_DELETE = "UPDATE INVENTORY_MASTER SET IS_ACTIVE = ? WHERE ID = ? ";

    public static String QUERY_LOAD_BY_ID = "SELECT * FROM INVENTORY_MASTER WHERE ID = ? ";

    private long id = 0;
    private String code = "";
    private String name = "";
    private String shortName = "";
    private long groupId = 0;
    private long categoryId = 0;
    private String invType = "";
    private long companyId = 0;
    private String description = "";
    /**
     * The time is taken when the object is created, not when it is saved. An object kept while
     * editing carries that creation time into MODIFY_ON unless setModifyOn is called.
     */
    private long createOn = System.currentTimeMillis();
    /**
     * USERNAME is the user.name system property, or admin when that is unset, read once when
     * Application loads.
     */
    private String createBy = Application.USERNAME;
    private long modifyOn = System.currentTimeMillis();
    private String modifyBy = Application.USERNAME;
    private String isActive = "YES";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreateOn() {
        return createOn;
    }

    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public long getModifyOn() {
        return modifyOn;
    }

    public void setModifyOn(long modifyOn) {
        this.modifyOn = modifyOn;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
