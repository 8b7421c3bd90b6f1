package app.config.bean

/** Names some screens import for beans of this package. */
typealias PopupConfig = PopupConfigBean
typealias DoctorServiceSwitchBean = HashPermissionBean
