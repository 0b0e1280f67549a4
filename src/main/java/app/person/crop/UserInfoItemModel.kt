package app.person.crop

/**
 * One row of the collected-personal-information list (UserInfoListActivity): what is collected (title),
 * the scene it is collected in (situation), why (purpose), what this user has given (condition) and
 * the collected content (info).
 */
data class UserInfoItemModel(
    val title: String?,
    val situation: String?,
    val purpose: String?,
    val condition: String?,
    val info: String?
)
