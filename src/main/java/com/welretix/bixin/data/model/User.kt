/*
 * Builds a User from a UserResponse, turning look_end seconds into a deadline, then derives a
 * status label and whether video viewing is allowed.
 */
package com.welretix.bixin.data.model

import com.welretix.bixin.AppData
import com.welretix.bixin.api.model.UserResponse

data class User (
        val nickname: String,
        val endTime: String,
        val level: Int,
        val lookEnd: Int,
        val lookEndAt: Long,
        val isEnd: Boolean,
        val agentPhone: String,
        val agentMobile: String,
        val agentUrl: String?
){
        companion object {
                fun from(response: UserResponse) : User{
                        // An empty nickname from the response falls back to AppData.getNickname().
                        val nickname = if (response.nickname.isEmpty()) AppData.getNickname() else response.nickname
                        val endTime = response.end_time
                        val agentMobile = response.agent_mobile
                        val agentPhone = response.agent_phone
                        val agentUrl = response.agent_url
                        // Only is_end equal to 2 sets isEnd; every other value means not ended.
                        val isEnd = response.is_end == 2
                        val level = response.level
                        val lookEnd = response.look_end
                        // look_end counts seconds, so with look_end 60 at time T ms, lookEndAt is
                        // T + 60000.
                        val lookEndAt = System.currentTimeMillis() + (response.look_end.toLong() * 1000)
                        return User(nickname, endTime, level, lookEnd, lookEndAt, isEnd, agentPhone, agentMobile, agentUrl)
                }
        }

        val levelStatus: String
                get() = when {
                        isEnd -> "已過期"
                        level == 5 -> endTime
                        else -> "${endTime}到期"
                }

        fun canSeeVideo(): Boolean {
                // Viewing is allowed while the user has not ended, or after ending if lookEndAt is
                // still in the future.
                return !isEnd || lookEndAt > System.currentTimeMillis()
        }
}
