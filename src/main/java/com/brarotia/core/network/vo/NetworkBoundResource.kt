/*
 * Declares an empty abstract base typed by result and request types.
 */
package com.brarotia.core.network.vo

abstract class NetworkBoundResource<ResultType, RequestType>
