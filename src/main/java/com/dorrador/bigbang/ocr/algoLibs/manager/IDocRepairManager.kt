/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.dorrador.bigbang.ocr.algoLibs.manager

interface IDocRepairManager
