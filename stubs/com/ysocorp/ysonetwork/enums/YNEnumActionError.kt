// Stand-in for the YSO ad network SDK (an ad service, not rebuilt here).
package com.ysocorp.ysonetwork.enums

enum class YNEnumActionError { None, NoFill, InvalidRequest, NotInitialized }
