/*
 * Declares a typed list of member page items for JSON parsing.
 */
package com.brarotia.club.module.member.response

import java.util.ArrayList

class MemberPageBean : ArrayList<MemberPageBeanItem>()
