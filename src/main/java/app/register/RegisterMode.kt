/*
 * Chooses the member registration screen mode: must-fill guidance, new registration, or editing.
 */
package app.register

enum class RegisterMode {

    /**
     * 缺少註冊資料，引導用戶填寫
     */
    RegisterMustFill,

    /**
     * 會員註冊模式
     */
    Register,

    /**
     * 會員註冊資料編輯模式
     */
    Edit
}
