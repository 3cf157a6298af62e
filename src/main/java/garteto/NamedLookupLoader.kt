package garteto

private suspend fun BannerViewModel.lookupNamed(value: String?) {
    // A null value skips the lookup; the helper must be SharedPreferenceHelperImpl.
    value?.let { (sharedPreferenceHelper as SharedPreferenceHelperImpl).dataSource.lookup(it) }
}
