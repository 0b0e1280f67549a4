/*
 * Declares a marker interface with no members.
 */
package app.photo.repair.base

interface RepairMarker
