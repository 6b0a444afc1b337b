/*
 * Backend replacement (see StubBackend): sign-in and the employee's own data.
 */
package stub.backend;

import com.google.gson.JsonObject;

/**
 * Login finds the employee by mobile, compares the stored password string, and answers with
 * backend.issueToken's token; info returns whichever USER_FIELDS the employee has.
 */
public class EmployeeArea implements StubBackend.Area {
    /** The fields of an employee that labage/employee/info returns. */
    static final String[] USER_FIELDS = {"brand_name", "name", "mobile", "position", "avatar", "sex", "work_year",
            "sign", "wechat", "openid", "eid", "address", "dealer_name", "integral"};

    @Override
    public void register(StubBackend backend) {
        backend.on("labage/employee/login", r -> {
            String mobile = r.require("mobile");
            String password = r.require("password");
            JsonObject employee;
            try {
                employee = backend.find("employees", "mobile", mobile);
            } catch (StubBackend.ApiError e) {
                throw new StubBackend.ApiError("1", "账号或密码错误！");
            }
            if (!employee.get("password").getAsString().equals(password)) {
                throw new StubBackend.ApiError("1", "账号或密码错误！");
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", backend.issueToken(employee.get("eid").getAsInt()));
            return token;
        });
        backend.on("labage/employee/info", r -> user(r.employee()));
    }

    static JsonObject user(JsonObject employee) {
        JsonObject user = new JsonObject();
        for (String field : USER_FIELDS) {
            if (employee.has(field)) user.add(field, employee.get(field));
        }
        return user;
    }
}
