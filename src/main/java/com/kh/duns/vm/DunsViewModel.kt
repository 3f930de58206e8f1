/*
 * A view model that adds no members to what BaseViewModel supplies.
 */
package com.kh.duns.vm

import com.kh.common.base.BaseViewModel

class DunsViewModel : BaseViewModel()
