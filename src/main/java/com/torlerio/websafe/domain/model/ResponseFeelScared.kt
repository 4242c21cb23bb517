/*
 * Wraps FeelScared in a nullable acf property, the same shape as NeedLawyerResponse.
 */
package com.torlerio.websafe.domain.model

data class ResponseFeelScared(
    val acf: FeelScared?
)
