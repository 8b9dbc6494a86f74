/*
 * Keeps the backend endpoint addresses as compile-time constants in a companion object, read as
 * Const.name with no instance needed. All sixteen share one base path and differ only in the
 * script file name, so moving the backend means changing each string here.
 */
package com.zenritro.digitalsolutions.helpers

class Const {
    companion object{
        //APIs
        const val linksDataGet = "https://backend.example/api/links_data_get.php"
        const val loginUserDataGetStore = "https://backend.example/api/login_user_data_get_store.php"
        const val registerUserDataStore = "https://backend.example/api/register_user_data_store.php"
        const val freelancerRegisterUserDataStore = "https://backend.example/api/freelancer_register_user_data_store.php"
        const val editProfileDataStore = "https://backend.example/api/edit_profile_data_store.php"
        const val freelancerEditProfileDataStore = "https://backend.example/api/freelancer_edit_profile_data_store.php"
        const val categoriesDataGet = "https://backend.example/api/categories_data_get.php"
        const val subCategoriesDataGet = "https://backend.example/api/sub_categories_data_get.php"
        const val appOpenDataStore = "https://backend.example/api/app_open_data_store.php"
        const val userOrdersDataGet = "https://backend.example/api/user_orders_data_get.php"
        const val userOrdersDataGetById = "https://backend.example/api/user_orders_data_get_by_id.php"
        const val userRequestsDataGet = "https://backend.example/api/user_requests_data_get.php"
        const val freelancerOrdersDataGet = "https://backend.example/api/freelancer_orders_data_get.php"
        const val orderFilesDataStore = "https://backend.example/api/order_files_data_store.php"
        const val orderFilesDataGet = "https://backend.example/api/order_files_data_get.php"
        const val userDataGet = "https://backend.example/api/user_data_get.php"



    }
}
