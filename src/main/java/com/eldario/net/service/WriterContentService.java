package com.eldario.net.service;

import com.eldario.net.response.ContentCommonResponse;

import retrofit2.b.f;
import retrofit2.b.t;
import retrofit2.b_2;

public interface WriterContentService {

	/**
	 * Contents of the current user. No pid is sent.
	 */
	@f(a = "app/writer/contents")
	b_2<ContentCommonResponse> getContents(@t(a = "page") int page,
                                                   @t(a = "rows") int rows);

	/**
	 * Here pid comes last, after page and rows.
	 */
	@f(a = "app/writer/visitContents")
	b_2<ContentCommonResponse> getContentsByPid(@t(a = "page") int page,
									   @t(a = "rows") int rows, @t(a = "pid") int pid);
	
}
