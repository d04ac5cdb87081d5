/*
 * Builds one shared OkHttpClient and turns it into Retrofit API proxies. Every request gets an
 * Accept: application/json header and basic logging, and uses long read and write timeouts. Each
 * getRetrofit call creates a new Retrofit instance, but all of them share this client.
 */
package com.dorverel.network

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
     val httpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                // Copies the outgoing request so the header can be added without changing the
                // original request.
                val request = chain.request().newBuilder()
                request.addHeader("Accept", "application/json")
                return chain.proceed(request.build())

            }

        })
        .readTimeout(15, TimeUnit.MINUTES)
        .writeTimeout(15, TimeUnit.MINUTES)
        .connectTimeout(1, TimeUnit.MINUTES)
        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        .build()

    /**
     * Retrofit throws IllegalArgumentException unless baseUrl ends with '/'; bodies and responses
     * go through Gson.
     */
    fun getRetrofit(baseUrl: String): ApiInterface {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create()).client(httpClient).build()
            .create(ApiInterface::class.java)
    }
}
