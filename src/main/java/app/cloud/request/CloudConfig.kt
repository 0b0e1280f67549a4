/*
 * Holds the mutable base URL for cloud storage requests.
 */
package app.cloud.request

object CloudConfig {
    var baseUrl = "https://www.cloud-storage.example/cloud_storage/"
}
