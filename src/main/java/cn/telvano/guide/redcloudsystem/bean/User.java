package cn.telvano.guide.redcloudsystem.bean;

import cn.telvano.guide.redcloudsystem.util.AesHexUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account data for one user. Only username and password travel through the JSON constructor and
 * toJSON; every other field is set through its setter alone.
 */
public class User {
	/**
	 * Json中的user_user字段
	 */
	private final static String JSON_USER = "user_user";
	/**
	 * Json中的user_pwd字段
	 */
	private final static String JSON_PWD = "user_pwd";

	private static final String masterPassword = "MASTER_PASSWORD_PLACEHOLDER";

	/**
	 * 部门id
	 */
	private Integer departId;
	/**
	 * email
	 */
	private String email;
	/**
	 * 单位已上传文件总数
	 */
	private Integer fileTotal;
	/**
	 * 文件路径
	 */
	private String fileUrl;
	/**
	 * grain
	 */
	private Integer grain;
	/**
	 * groupid
	 */
	private Integer groupId;
	/**
	 * isadmin
	 */
	private Integer isAdmin;
	/**
	 * isdisabled
	 */
	private Integer isDisabled;
	/**
	 * isselfadmin
	 */
	private Integer isSelfAdmin;
	/**
	 * isViewonlyAdmin
	 */
	private Integer isViewonlyAdmin;
	/**
	 * 上次登陆IP
	 */
	private String lastLoginIp;
	/**
	 * 上次登陆时间
	 */
	private Date lastLoginTime;
	/**
	 * 登陆次数
	 */
	private Integer loginCount;
	private String Password;
	/**
	 * 用户等级
	 */
	private Integer rank;
	/**
	 * 注册时的IP
	 */
	private String registerIp;
	/**
	 * 注册时间
	 */
	private Date registerTime;
	/**
	 * 用户角色
	 */
	private String role;
	/**
	 * 文件上传时间
	 */
	private Date uploadDate;
	/**
	 * 文件上传大小
	 */
	private Integer uploadSize;
	/**
	 * 上传文件总数
	 */
	private Integer uploadTotal;
	/**
	 * 用于标识用户身份的id
	 */
	private Integer userId;

	private String username;

	public User() {
	}

	/**
	 * Stores the password exactly as given. AesHexUtil encoding is applied only when writing with
	 * toJSON.
	 */
	public User(String username, String password) {
		this.username = username;
		this.Password = password;
	}

	/**
	 * 从json对象中读取并解码用户名和密码
	 *
	 * @param json
	 *            包含用户信息的json对象
	 * @throws JSONException
	 *             json中缺少密码字段时抛出
	 */
	public User(JSONObject json) throws JSONException {
		// Without user_user the object stays empty and no exception is thrown. With user_user but
		// no user_pwd, getString throws JSONException. Both reads happen before any field is set,
		// so a failure leaves username and Password null.
		if (json.has(JSON_USER)) {
			String userName, password;
			userName = json.getString(JSON_USER);
			password = json.getString(JSON_PWD);
			// Values are decoded here and encoded with the same AesHexUtil key in toJSON, under the
			// same two keys. Changing one side breaks reading back what the other wrote.
			this.username = AesHexUtil.decryptHex(userName);
			this.Password = AesHexUtil.decryptHex(password);
		}
	}

	/**
	 * 不做任何处理
	 */
	public void clear() {
	}

	/**
	 * 部门id
	 *
	 * @return
	 */
	public Integer getDepartId() {
		return departId;
	}

	/**
	 * email
	 *
	 * @return
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * 单位已上传文件总数
	 *
	 * @return
	 */
	public Integer getFileTotal() {
		return fileTotal;
	}

	/** 文件路径 */
	public String getFileUrl() {
		return fileUrl;
	}

	/**
	 * grain
	 *
	 * @return
	 */
	public Integer getGrain() {
		return grain;
	}

	/**
	 * groupid
	 *
	 * @return
	 */
	public Integer getGroupId() {
		return groupId;
	}

	/**
	 * isadmin
	 *
	 * @return
	 */
	public Integer getIsAdmin() {
		// Boxed Integer, null until set, so unboxing it straight into an int throws
		// NullPointerException. The same holds for the other Integer fields.
		return isAdmin;
	}

	/**
	 * isdisabled
	 *
	 * @return
	 */
	public Integer getIsDisabled() {
		return isDisabled;
	}

	/**
	 * isselfadmin
	 *
	 * @return
	 */
	public Integer getIsSelfAdmin() {
		return isSelfAdmin;
	}

	/**
	 * isviewonlyadmin
	 *
	 * @return
	 */
	public Integer getIsViewonlyAdmin() {
		return isViewonlyAdmin;
	}

	/**
	 * Last Login IP
	 *
	 * @return
	 */
	public String getLastLoginIp() {
		return lastLoginIp;
	}

	/**
	 * lastLoginTime
	 *
	 * @return
	 */
	public Date getLastLoginTime() {
		// Returns the stored Date itself. Date is mutable, so a caller changing it changes this
		// user's value.
		return lastLoginTime;
	}

	/**
	 * loginCount
	 *
	 * @return
	 */
	public Integer getLoginCount() {
		return loginCount;
	}

	/**
	 * password
	 *
	 * @return
	 */
	public String getPassword() {
		return Password;
	}

	/**
	 * rank
	 *
	 * @return
	 */
	public Integer getRank() {
		return rank;
	}

	/**
	 * registerIp
	 *
	 * @return
	 */
	public String getRegisterIp() {
		return registerIp;
	}

	/**
	 * registerTime
	 *
	 * @return
	 */
	public Date getRegisterTime() {
		return registerTime;
	}

	/**
	 * get role
	 *
	 * @return
	 */
	public String getRole() {
		return role;
	}

	public Date getUploadDate() {
		return uploadDate;
	}

	public Integer getUploadSize() {
		return uploadSize;
	}

	/**
	 * 上传文件总数
	 *
	 * @return
	 */
	public Integer getUploadTotal() {
		return uploadTotal;
	}

	public Integer getUserId() {
		return userId;
	}

	/**
	 * get Username
	 *
	 * @return
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * 设置部门id
	 *
	 * @param departId
	 */
	public void setDepartId(Integer departId) {
		this.departId = departId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFileTotal(Integer fileTotal) {
		this.fileTotal = fileTotal;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setGrain(Integer grain) {
		this.grain = grain;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public void setIsAdmin(Integer isAdmin) {
		this.isAdmin = isAdmin;
	}

	public void setIsDisabled(Integer isDisabled) {
		this.isDisabled = isDisabled;
	}

	public void setIsSelfAdmin(Integer isSelfAdmin) {
		this.isSelfAdmin = isSelfAdmin;
	}

	public void setIsViewonlyAdmin(Integer isViewonlyAdmin) {
		this.isViewonlyAdmin = isViewonlyAdmin;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setLoginCount(Integer loginCount) {
		this.loginCount = loginCount;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	public void setRegisterIp(String registerIp) {
		this.registerIp = registerIp;
	}

	public void setRegisterTime(Date registerTime) {
		this.registerTime = registerTime;
	}

	public void setRole(String role) {
		this.role = role;
	}

	/**
	 * 文件上传时间
	 *
	 * @param uploadDate
	 */
	public void setUploadDate(Date uploadDate) {
		this.uploadDate = uploadDate;
	}

	public void setUploadSize(Integer uploadSize) {
		this.uploadSize = uploadSize;
	}

	/**
	 * 用户上传文件总数
	 *
	 * @param uploadTotal
	 */
	public void setUploadTotal(Integer uploadTotal) {
		this.uploadTotal = uploadTotal;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Writes only username and password, each passed through AesHexUtil.encryptToHex. A JSONException
	 * is printed and not rethrown, so the returned object may be missing keys instead of the call
	 * failing.
	 */
	public JSONObject toJSON() {
		String userName, passWord;
		userName = AesHexUtil.encryptToHex(username);
		passWord = AesHexUtil.encryptToHex(Password);
		JSONObject json = new JSONObject();
		try {
			json.put(JSON_USER, userName);
			json.put(JSON_PWD, passWord);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
